#!/usr/bin/env bash
# Android side of the build, run by Maven (generate-sources) after it has copied the AARs:
# each AAR's classes.jar goes onto the class path (target/classes, or target/test-classes for
# the test-only ones) and its res/ to aapt; aapt then writes R for com.xr.xrsdk, com.xr.sharesdk
# and every AAR package, and the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = folder of .aar files, $2 = class folder they join
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/aars/$(basename "$aar" .aar)
    [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && jar xf "$aar"); }
    [ -e "$2/.aar-$(basename "$d")" ] || { (cd "$2" && jar xf "$d/classes.jar") && touch "$2/.aar-$(basename "$d")"; }
  done
}
unpack "$t/main-aars" "$t/classes"
unpack "$t/test-aars" "$t/test-classes"

res=(-S src/main/res)
packages=com.xr.sharesdk
for aar in "$t"/main-aars/*.aar; do
  d=$t/aars/$(basename "$aar" .aar)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  -J "$t/generated-sources/r" --extra-packages "$packages" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.xr.xrsdk
PROPS
