#!/usr/bin/env bash
# Android build steps Maven cannot do by itself. Run by exec-maven-plugin in the
# generate-sources phase, from the project base directory, after
# maven-dependency-plugin wrote target/aars.txt (main AARs) and target/aars-test.txt
# (all AARs incl. test scope), ':'-separated, in Maven's resolution order.
#   1. unpack each AAR; classes.jar + libs/*.jar of main AARs go into target/classes,
#      of test-only AARs (androidx.test:monitor, ...) into target/test-classes;
#   2. aapt: R.java for the app and every library package + target/resources.ap_;
#   3. target/test-classes/com/android/tools/test_config.properties for Robolectric.
# Needs Debian packages: aapt android-framework-res unzip
set -euo pipefail

T=${1:-target}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
GEN=$T/generated-sources/r
AARS=$T/aar

for tool in aapt unzip; do
  command -v "$tool" >/dev/null ||
    { echo "android-prepare: '$tool' not found; run: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FW" ] ||
  { echo "android-prepare: $FW missing; run: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$GEN" "$AARS"
mkdir -p "$GEN" "$AARS" "$T/classes" "$T/test-classes/com/android/tools"

manifest_pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
app_pkg=$(manifest_pkg "$MANIFEST")
res_args=()
if [ -d src/main/res ]; then res_args+=(-S src/main/res); fi   # first -S wins: app first
pkgs=()
n=0

# unpack_aar AAR CLASSES_DIR WITH_RES
unpack_aar() {
  local aar=$1 dest=$2 with_res=$3 d j pkg
  n=$((n + 1))
  d=$AARS/$(printf '%02d' "$n")-$(basename "$aar" .aar)   # numbered: artifactIds repeat
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$dest"; fi
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
  done
  [ "$with_res" = yes ] || return 0
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(manifest_pkg "$d/AndroidManifest.xml")
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && [[ " ${pkgs[*]-} " != *" $pkg "* ]]; then
    pkgs+=("$pkg")
  fi
}

IFS=: read -r -a main_aars < "$T/aars.txt" || true
IFS=: read -r -a all_aars < "$T/aars-test.txt" || true
for aar in "${main_aars[@]}"; do
  if [ -n "$aar" ]; then unpack_aar "$aar" "$T/classes" yes; fi
done
for aar in "${all_aars[@]}"; do
  if [ -n "$aar" ] && [[ ":${main_aars[*]-}:" != *"$aar"* ]]; then
    unpack_aar "$aar" "$T/test-classes" no
  fi
done

pkgs+=(com.lorrolor.xnchatui)   # the chat SDK's own R, from the same resources
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FW" "${res_args[@]}" "${assets[@]}" \
  -J "$GEN" "${extra[@]}" -F "$T/resources.ap_"

B=$(pwd)
TA=$(cd "$T" && pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$B/$MANIFEST
android_resource_apk=$TA/resources.ap_
android_custom_package=$app_pkg
EOF

echo "android-prepare: $n AARs (${#main_aars[@]} main), R for $app_pkg + ${#pkgs[@]} library packages, $T/resources.ap_"
