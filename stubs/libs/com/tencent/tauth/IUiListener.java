// Stand-in for the QQ open SDK (com.tencent.tauth): IUiListener.
package com.tencent.tauth;

/**
 * Told how a QQ login, share or request ended.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
