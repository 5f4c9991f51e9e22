#!/bin/sh
# Runs in target/: unpacks the AARs onto the class path and makes R and the resource table with aapt.
set -e
base="$1"
rm -rf aar-x && mkdir -p aar-x classes test-classes generated-sources/r "$base/src/main/assets"
res=""
pkgs=""
for aar in aars/*.aar; do
  dir="aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  # unzip exits 11 when a classes.jar holds nothing but META-INF
  unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*' || [ $? -eq 11 ]
  if [ -n "$(ls "$dir/res" 2>/dev/null)" ]; then
    res="$res -S $dir/res"
    pkgs="$pkgs${pkgs:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
for aar in test-aars/*.aar; do
  unzip -qo "$aar" classes.jar -d aar-x/test
  unzip -qo aar-x/test/classes.jar -d test-classes -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res \
  -A "$base/src/main/assets" --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
