#!/bin/sh
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin copied the AARs
# to target/aars/main (compile/runtime scope) and target/aars/test (test scope).
#  1. unzips every AAR; puts classes.jar (+ libs/*.jar) content into target/classes (main AARs)
#     or target/test-classes (test AARs), so they are on the compile and test class paths;
#  2. compiles app res + every main AAR's res/ with aapt into target/resources.ap_ and writes
#     R.java for the app package and every library package (--extra-packages);
#  3. writes com/android/tools/test_config.properties for Robolectric.
set -eu
B=$(cd "$(dirname "$0")" && pwd)
T=${1:-$B/target}
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
X=$T/aar-unpacked
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

# Up to date? Same AAR set as last time and no input newer than the resource apk: keep all
# outputs, so javac finds nothing to recompile.
ls "$T"/aars/*/ > "$T/aars.list.new" 2>/dev/null || true
if [ -f "$T/resources.ap_" ] && cmp -s "$T/aars.list.new" "$T/aars.list" && [ -z "$(find "$0" \
     "$B/pom.xml" "$B/src/main/AndroidManifest.xml" "$B/src/main/res" -newer "$T/resources.ap_" \
     -print -quit)" ]; then
  exit 0
fi
mv "$T/aars.list.new" "$T/aars.list"
# Start clean: class dirs may hold classes of AARs that are no longer dependencies.
rm -rf "$X" "$T/generated-sources/r" "$T/classes" "$T/test-classes" "$T/resources.ap_"
mkdir -p "$X" "$T/classes" "$T/test-classes" "$T/generated-sources/r" \
         "$T/generated-test-resources/com/android/tools"
res=""; pkgs=""
for scope in main test; do
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  for aar in "$T/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$X/$(basename "$aar" .aar)
    unzip -qq -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qq -o "$j" -d "$dest"; fi
    done
    [ "$scope" = main ] || continue
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    p=$(pkg_of "$d/AndroidManifest.xml")
    case ":$pkgs:" in *":$p:"*) ;; *) pkgs="$pkgs:$p" ;; esac
  done
done
# -S: first wins, so the app's res/ comes first; --auto-add-overlay: aapt treats every -S after the
# first as an overlay and would otherwise reject resources the app itself does not define.
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $res -I "$FW" \
  --extra-packages "${pkgs#:}" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(pkg_of "$B/src/main/AndroidManifest.xml")
PROPS
