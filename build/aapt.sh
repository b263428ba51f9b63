#!/usr/bin/env bash
# Makes R.java for the app and its libraries with Debian's aapt, and the resource package that
# Robolectric loads. The app's res comes first: the first -S wins.
set -e
target=$1
extra=$2
res=(-S src/main/res)
for d in "$target"/aars/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  # Libraries with resources get their own R package, with the same ids.
  if [ -s "$d/R.txt" ]; then extra+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"; fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
# The permission constants class is part of the sources (com.welvarix.youle.Manifest).
find "$target/generated-sources/r" -name Manifest.java -delete
