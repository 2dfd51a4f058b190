#!/usr/bin/env bash
# Unzips every AAR of aar/ into unpacked/NAME and merges their classes into android-libs.jar.
set -euo pipefail
rm -rf unpacked merged && mkdir -p unpacked merged
for aar in aar/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "unpacked/$name"
    (cd "unpacked/$name" && jar xf "../../$aar")
    for j in "unpacked/$name"/classes.jar "unpacked/$name"/libs/*.jar; do
        [ -f "$j" ] && (cd merged && jar xf "../$j")
    done
done
# Kotlin finds the libraries' top-level functions through their META-INF/*.kotlin_module files.
find merged/META-INF -type f ! -name "*.kotlin_module" -delete
jar cf android-libs.jar -C merged .
