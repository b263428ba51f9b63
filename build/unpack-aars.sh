#!/usr/bin/env bash
# Unpacks every AAR that Maven copied: main ones into target/aars/<name>/ with their classes in
# target/classes, test ones (Robolectric's androidx.test AARs) with their classes in target/test-classes.
set -e
target=$1
unpack() { # folder of .aar files, classes destination
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aars/$name"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$2"; fi
    done
  done
}
unpack "$target/aar-files/main" "$target/classes"
unpack "$target/aar-files/test" "$target/test-classes"
exit 0
