#!/usr/bin/env bash
# AARs -> classes into target/classes; app + library res -> aapt v1 -> target/res.apk with the ids of R.java pinned;
# R classes of the library packages compiled into target/classes; Robolectric's test_config.properties.
set -euo pipefail
ALLJAR="$1"; B=target
FW29=/usr/share/android-framework-res/framework-res.apk
mkdir -p $B/classes $B/test-classes/com/android/tools
if [ ! -e $B/aar.stamp ] || [ -n "$(find $B/aars $B/test-aars -newer $B/aar.stamp -name '*.aar' 2>/dev/null)" ]; then
  rm -rf $B/aar $B/res-prep; mkdir -p $B/aar
  for f in $B/aars/*.aar $B/test-aars/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); d=$B/aar/$n; mkdir -p $d; unzip -q -o "$f" -d $d
    case "$f" in $B/test-aars/*) out=$B/test-classes;; *) out=$B/classes;; esac
    for j in $d/classes.jar $d/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d $out; done
    case "$f" in $B/test-aars/*) rm -rf $d;; esac
  done
  python3 tools/prep.py $B/aar $B/res-prep
  touch $B/aar.stamp
fi
[ -s $B/android-extra.apk ] || python3 tools/fwextra.py "$ALLJAR" $FW29 $B/android-extra.apk
if [ ! -e $B/res.apk ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml src/main/java/com/teldebex/noteai/R.java $B/aar.stamp -newer $B/res.apk 2>/dev/null | head -1)" ]; then
  S=(); PKGS=()
  for d in $B/aar/*; do
    n=$(basename $d)
    [ -d $B/res-prep/$n ] && S+=(-S $B/res-prep/$n)
    if [ -s $d/R.txt ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"); fi
  done
  rm -rf $B/res-gen $B/generated-sources/r; mkdir -p $B/generated-sources/r
  python3 tools/rpublic.py src/main/java/com/teldebex/noteai/R.java $B/res-gen src/main/res $B/res-prep/*
  # framework-res of API 29 lacks the microphone flag (API 30); Robolectric reads the manifest itself.
  mkdir -p $B/aapt; sed 's/ android:foregroundServiceType="microphone"//' src/main/AndroidManifest.xml > $B/aapt/AndroidManifest.xml
  first=${PKGS[0]}; rest=$(IFS=:; echo "${PKGS[*]:1}")
  aapt package -f -m --auto-add-overlay -M $B/aapt/AndroidManifest.xml -S src/main/res -S $B/res-gen "${S[@]}" \
    -I $FW29 -I $B/android-extra.apk --custom-package "$first" --extra-packages "$rest" \
    -J $B/generated-sources/r -F $B/res.apk.tmp 2> >(grep -v -e '^ResourceType W' -e 'Package not found for resource' >&2)
  python3 tools/swaptypes.py $B/res.apk.tmp $B/generated-sources/r
  javac -nowarn -encoding UTF-8 --release 17 -J-Xmx2g -d $B/classes $(find $B/generated-sources/r -name R.java)
  mv $B/res.apk.tmp $B/res.apk
fi
cat > $B/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$B/res.apk
android_custom_package=com.teldebex.noteai
P
