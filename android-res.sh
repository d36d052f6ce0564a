#!/usr/bin/env bash
# Run by the build (pom.xml, generate-sources) with the target folder: unpacks the AARs that Maven
# copied to target/aars and target/test-aars (test scope), puts their classes on the class paths (target/classes,
# target/test-classes), and runs Debian's aapt to make R for the app and each library, and the
# resource package target/resources.ap_ that Robolectric reads.
set -euo pipefail
shopt -s nullglob
target=$1
cd "$(dirname "$0")"
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=()
packages=()
unpack() {
    for aar in "$target/$1"/*.aar; do
        [ "$1" = test-aars ] && [ -e "$target/aars/$(basename "$aar")" ] && continue
        out="$target/aar/$(basename "$aar" .aar)"
        unzip -q -o "$aar" -d "$out"
        for jar in "$out"/classes.jar "$out"/libs/*.jar; do
            unzip -q -o "$jar" -d "$target/$2"
        done
        if [ -d "$out/res" ]; then
            # aapt v1 rejects the <id name="x"/> shorthand
            find "$out/res" -name '*.xml' -path '*values*' -exec \
                sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
            res+=(-S "$out/res")
        fi
        if [ -s "$out/R.txt" ]; then
            packages+=("$(grep -o 'package="[^"]*"' "$out/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
        fi
    done
}
unpack aars classes
unpack test-aars test-classes
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
