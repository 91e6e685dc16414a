#!/usr/bin/env bash
# Prepares an Android app for a plain Maven + Robolectric build:
#  1. unpacks every AAR that maven-dependency-plugin copied (main ones and test-only ones),
#     puts their classes.jar (+ libs/*.jar) contents into target/classes or target/test-classes,
#  2. links the app's res together with every library's res using Debian's aapt (v1) against
#     framework-res.apk (API 29), generating R.java for the app package and every library package,
#     and a binary resource APK (resources.arsc + compiled XML + binary manifest),
#  3. writes com/android/tools/test_config.properties so Robolectric finds the binary resources.
# Usage: android-res.sh <basedir> <build-dir>   (run by maven-antrun-plugin in generate-sources)
set -euo pipefail

BASEDIR=$(cd "${1:?basedir}" && pwd)
TARGET=${2:?build dir}
mkdir -p "$TARGET"; TARGET=$(cd "$TARGET" && pwd)

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

WORK=$TARGET/android
AAR_DIR=$WORK/aar            # *.aar copied by maven-dependency-plugin (compile/runtime scope)
TEST_AAR_DIR=$WORK/test-aar  # *.aar copied by maven-dependency-plugin (test scope only)
UNPACKED=$WORK/unpacked
GEN_RES=$WORK/generated-res
R_SRC=$TARGET/generated-sources/android-r
APK=$WORK/resources.ap_
TEST_CONFIG_DIR=$TARGET/generated-test-resources/android
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes

# aapt and framework-res.apk come from Debian; as root (CI, fresh machine) install them on demand.
have_tools() { command -v aapt >/dev/null 2>&1 && [ -f "$FRAMEWORK" ]; }
if ! have_tools && [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1 && [ -z "${ANDROID_RES_NO_APT:-}" ]; then
  echo "[android-res] installing Debian packages aapt and android-framework-res"
  { apt-get install -y -q aapt android-framework-res \
      || { apt-get update -q && apt-get install -y -q aapt android-framework-res; }; } >"$TARGET/android-apt.log" 2>&1 \
    || { cat "$TARGET/android-apt.log" >&2; exit 1; }
fi
if ! have_tools; then
  echo "[android-res] needs aapt and $FRAMEWORK: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# Skip everything when no input changed since the last run (keeps R.java untouched, so javac's
# incremental check does not recompile the whole module on every build).
fingerprint() {
  { echo "$FRAMEWORK $(command -v aapt)"
    find "$0" "$MANIFEST" "$APP_RES" "$APP_ASSETS" "$AAR_DIR" "$TEST_AAR_DIR" -type f -printf '%p %s %T@\n' 2>/dev/null || true
  } | sort | md5sum | cut -d' ' -f1
}
FP=$(fingerprint)
TEST_CONFIG=$TEST_CONFIG_DIR/com/android/tools/test_config.properties
if [ "$(cat "$WORK/fingerprint" 2>/dev/null)" = "$FP" ] && [ -f "$CLASSES/.android-aar-classes" ] \
   && [ -f "$TEST_CLASSES/.android-aar-classes" ] && [ -f "$APK" ] && [ -f "$TEST_CONFIG" ]; then
  echo "[android-res] up to date"
  exit 0
fi
rm -f "$WORK/fingerprint"

unzip_to() { # zip file -> directory (unzip if present, else the JDK jar tool)
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# --- 1. unpack AARs -------------------------------------------------------------
rm -rf "$UNPACKED"; mkdir -p "$UNPACKED/main" "$UNPACKED/test" "$CLASSES" "$TEST_CLASSES"
extract_classes() { # unpacked aar dir -> classes dir
  local d=$1 dest=$2 j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip_to "$j" "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}
shopt -s nullglob
for aar in "$AAR_DIR"/*.aar; do
  d=$UNPACKED/main/$(basename "$aar" .aar)
  unzip_to "$aar" "$d"
  extract_classes "$d" "$CLASSES"
done
for aar in "$TEST_AAR_DIR"/*.aar; do
  d=$UNPACKED/test/$(basename "$aar" .aar)
  unzip_to "$aar" "$d"
  extract_classes "$d" "$TEST_CLASSES"
done

# --- 2. aapt ---------------------------------------------------------------------
RES_ARGS=(-S "$APP_RES")
PACKAGES=()
LIB_ASSETS=()
for d in "$UNPACKED"/main/*; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  has_res=false
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then has_res=true; fi
  # the old support library (PermissionHelper, SmartRefreshLayout) clashes with androidx's attrs: classes only
  case "$pkg" in android.support.*) has_res=false ;; esac
  if $has_res; then
    # aapt v1 rejects a format on an android: attr inside declare-styleable (aapt2 accepts it)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/<attr name="\(android:[^"]*\)" format="[^"]*"/<attr name="\1"/g' \
      -e 's/<id name="\([^"]*\)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  if $has_res || [ -s "$d/R.txt" ]; then PACKAGES+=("$pkg"); fi
  if [ -d "$d/assets" ]; then LIB_ASSETS+=(-A "$d/assets"); fi
done

# aapt v1 rejects @id/x used before its @+id/x (aapt2 accepts): declare every id up front.
rm -rf "$GEN_RES"; mkdir -p "$GEN_RES/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  dirs=("$APP_RES"); for ((i=3; i<${#RES_ARGS[@]}; i+=2)); do dirs+=("${RES_ARGS[$i]}"); done
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "${dirs[@]}" --include='*.xml' 2>/dev/null \
    | sed -E 's/@\+?id\///' | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'
} > "$GEN_RES/values/android-res-ids.xml"
RES_ARGS+=(-S "$GEN_RES")

ASSET_ARGS=()
if [ -d "$APP_ASSETS" ]; then ASSET_ARGS=(-A "$APP_ASSETS"); fi
ASSET_ARGS+=("${LIB_ASSETS[@]}")

# the app's own library package (com.brarolix.swiperecyclerview) reads its R from the app's res
PACKAGES+=(com.brarolix.swiperecyclerview)
rm -rf "$R_SRC"; mkdir -p "$R_SRC"
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$R_SRC" --extra-packages "$EXTRA" -F "$APK"

# --- 3. Robolectric's build-system properties -------------------------------------
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p "$(dirname "$TEST_CONFIG")"
cat > "$TEST_CONFIG" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
touch "$CLASSES/.android-aar-classes" "$TEST_CLASSES/.android-aar-classes"
echo "$FP" > "$WORK/fingerprint"
echo "[android-res] linked $(( ${#RES_ARGS[@]} / 2 )) res dirs; R for $APP_PKG + ${#PACKAGES[@]} library packages"
