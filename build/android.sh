#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars onto the class path
# (target/classes), links the app's and the libraries' resources with Debian's aapt into R classes
# and target/resources.ap_, writes BuildConfig, and tells Robolectric where the resources are.
# Arguments: FLAVOR API_URL
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; GEN=$T/generated-sources/android; PKG=dk.garterex.garterex
mkdir -p $T/classes $T/aar $GEN/dk/garterex/garterex
RES=(); PKGS=()
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $T/classes
    done
  fi
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$EXTRA" \
  -J $GEN -F $T/resources.ap_
cat > $GEN/dk/garterex/garterex/BuildConfig.java <<JAVA
package $PKG;

public final class BuildConfig {
  public static final String APPLICATION_ID = "$PKG";
  public static final String FLAVOR = "$1";
  public static final String API_URL = "$2";
  public static final boolean DEBUG = true;
}
JAVA
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$PKG
PROPS
