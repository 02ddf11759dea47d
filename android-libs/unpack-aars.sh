#!/bin/sh
# Unpacks the AARs that copy-dependencies put in target/aars: each classes.jar into target/classes
# (META-INF/*.kotlin_module kept), each res/ + AndroidManifest.xml into target/aar-res/<name>/ for aapt.
# aapt v1 (API 29) rejects two things in today's library resources, so the copies are rewritten.
set -e
cd target
rm -rf aar-res work classes && mkdir -p classes aar-res work
for aar in aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "work/$name"
  [ -f "work/$name/classes.jar" ] && unzip -q -o "work/$name/classes.jar" -d classes -x 'META-INF/MANIFEST.MF'
  if [ -d "work/$name/res" ] && [ -n "$(ls "work/$name/res")" ]; then
    mkdir -p "aar-res/$name"
    cp -r "work/$name/res" "work/$name/AndroidManifest.xml" "aar-res/$name/"
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "work/$name/AndroidManifest.xml" | head -1 >> aar-res/packages.txt
  fi
done
find aar-res -name '*.xml' -path '*/values*' -exec sed -i \
  -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
  -e 's/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g' \
  -e '/android:lStar/d' {} +
find aar-res -name '*.xml' ! -path '*/values*' -exec sed -i -e 's/ android:lStar="[^"]*"//g' {} +
sort -u aar-res/packages.txt | paste -sd: > aar-res/extra-packages.txt
rm -rf work
