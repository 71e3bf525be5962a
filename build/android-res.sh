#!/usr/bin/env bash
# Explodes the AARs listed by maven-dependency-plugin:build-classpath, puts their classes on the
# class path (main AARs -> target/classes, test-only AARs -> target/test-classes), runs aapt 1 over
# the app's res + every AAR's res, writes R.java for the app and each AAR package that has an R.txt,
# and writes Robolectric's com/android/tools/test_config.properties.
# Usage: android-res.sh <basedir> <build dir> <app package>
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
AARS=$T/aars; GEN=$T/generated-sources/r; APK=$T/resources.ap_

rm -rf "$AARS" "$GEN"; mkdir -p "$AARS" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

RES_ARGS=(); PKGS=(); i=0
explode() { # $1 = build-classpath output file (':'-separated, Maven order), $2 = classes dir
  local aar dir pkg
  [ -s "$1" ] || return 0
  while IFS= read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    i=$((i+1)); dir=$AARS/$(printf %03d $i)-$(basename "$aar" .aar)
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
    fi
  done < <(tr ':' '\n' < "$1")
}
explode "$T/aar-main.txt" "$T/classes"
explode "$T/aar-test.txt" "$T/test-classes"
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

EXTRA=(); [ ${#PKGS[@]} -gt 0 ] && EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
# First -S wins: app res, then AARs in Maven's dependency order (dependents before dependencies).
"$AAPT" package -f -m --auto-add-overlay --min-sdk-version "${MIN_SDK:-21}" --target-sdk-version "${TARGET_SDK:-29}" \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" -J "$GEN" -F "$APK" "${EXTRA[@]}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$APK
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
echo "android-res: ${i} AARs, R for $APP_PKG + ${#PKGS[@]} library packages"
