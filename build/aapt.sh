#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml). Linux only (Debian's aapt).
#  1. unpacks every AAR that Maven resolved (lists written by maven-dependency-plugin:build-classpath)
#     into target/aar/<name>/ and its classes.jar (+ libs/*.jar) into target/classes
#     (test-scope AARs into target/test-classes);
#  2. runs aapt v1 over src/main/res + the AARs' res dirs, writing R.java for the app and for
#     every library package, the resource package target/aapt/resources.ap_ and R.txt.
# Usage: aapt.sh <basedir> <build-dir> [R-package]
set -euo pipefail
BASE=$1
OUT=$2
R_PACKAGE=${3:-}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

AAR_DIR=$OUT/aar
GEN=$OUT/generated-sources/aapt
APT_OUT=$OUT/aapt
rm -rf "$GEN" "$APT_OUT" "$AAR_DIR/unpacked"
mkdir -p "$GEN" "$APT_OUT" "$AAR_DIR/unpacked" "$OUT/classes" "$OUT/test-classes"

unpack() { # <zip> <dest>
  local zip=$1 dest=$2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then
    unzip -qq -o "$zip" -d "$dest"
  else                                            # the JDK's jar tool reads any zip (slower)
    (cd "$dest" && jar xf "$zip")
  fi
}

# resolution order from Maven: a library comes before its dependencies
mapfile -t MAIN_AARS < <(tr ':' '\n' < "$AAR_DIR/main.txt" | grep '\.aar$' || true)
mapfile -t ALL_AARS < <(tr ':' '\n' < "$AAR_DIR/test.txt" | grep '\.aar$' || true)

RES_ARGS=(-S "${RES_DIR:-$BASE/src/main/res}")   # RES_DIR: another resource folder, for a build beside work in progress
PKGS=()
is_main() { local a; for a in "${MAIN_AARS[@]}"; do [ "$a" = "$1" ] && return 0; done; return 1; }

i=0
for aar in "${ALL_AARS[@]}"; do
  i=$((i + 1))     # numbered: android.arch.core:runtime and android.arch.lifecycle:runtime share a file name
  dir=$AAR_DIR/unpacked/$(printf '%02d' $i)-$(basename "$aar" .aar)
  unpack "$aar" "$dir"
  if is_main "$aar"; then classes=$OUT/classes; else classes=$OUT/test-classes; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unpack "$jar" "$classes"; fi
  done
  is_main "$aar" || continue                       # test-only AARs: classes only
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
  [ -n "$pkg" ] && PKGS+=("$pkg")
done

rm -f "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/test-classes/META-INF/MANIFEST.MF"

APP_PKG=$(grep -o 'package="[^"]*"' "$BASE/src/main/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -Fvx "$APP_PKG" | sort -u | paste -sd: -)

ARGS=(package -f -m --auto-add-overlay --no-version-vectors
  -M "$BASE/src/main/AndroidManifest.xml"
  -I "$FRAMEWORK_RES"
  "${RES_ARGS[@]}"
  -J "$GEN"
  --output-text-symbols "$APT_OUT"
  -F "$APT_OUT/resources.ap_")
[ -d "$BASE/src/main/assets" ] && ARGS+=(-A "$BASE/src/main/assets")
[ -n "$R_PACKAGE" ] && ARGS+=(--custom-package "$R_PACKAGE")
[ -n "$EXTRA" ] && ARGS+=(--extra-packages "$EXTRA")

printf '%q ' "$AAPT" "${ARGS[@]}" > "$APT_OUT/aapt-command.txt"; echo >> "$APT_OUT/aapt-command.txt"
echo "[aapt] $(( ${#RES_ARGS[@]} / 2 )) res dirs, extra packages: $EXTRA"
"$AAPT" "${ARGS[@]}"
# the app's own R moves out of com/tormelor/...: the first commit's hand-written R.java stands at
# that path and the compiler's exclude pattern for it would match this one too
APP_R="$GEN/${APP_PKG//.//}/R.java"
if [ -f "$APP_R" ]; then mkdir -p "$GEN/app"; mv "$APP_R" "$GEN/app/R.java"; fi
echo "[aapt] wrote $APT_OUT/resources.ap_ and $(find "$GEN" -name R.java | wc -l) R.java files"
