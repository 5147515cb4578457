/*
 * Stand-in for the okhttputils string callback (obfuscated name): see b.d.a.a.a_2.
 */
package b.d.a.a.c;

import okhttp3.Call;

public abstract class b_2 {
    /** The request failed: no answer, or an answer that is not 2xx. */
    public abstract void a(Call call, Exception e, int id);

    /** The body of the answer. */
    public abstract void a(String response, int id);
}
