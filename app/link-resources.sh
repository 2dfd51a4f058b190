#!/usr/bin/env bash
# Links the app's resources with those of the unpacked AARs by aapt2 against Debian's framework-res.apk.
# Every id of the committed R.java files is kept (--stable-ids); the library R classes and BuildConfig
# go to TARGET/generated-sources/r; Robolectric finds the result through test_config.properties.
# Usage: link-resources.sh MAIN_DIR UNPACKED_AARS_DIR TARGET API_URL
set -euo pipefail
main=$1 libs=$2 target=$3 api_url=$4
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r flat=$target/res-flat
mkdir -p "$gen" "$flat" "$target/test-classes/com/android/tools"

# Stable ids from the committed R classes ("pkg:type/name = 0x7f..").
awk '/static final class/ { type = $5 }
     type != "styleable" && /static final int [A-Za-z_0-9]+ = / {
         name = $5; value = $7; sub(/;/, "", value)
         if (type == "style") gsub(/_/, ".", name)
         if (value !~ /^0x/) value = sprintf("0x%08x", value)
         print "com.bridefen.appolomovil:" type "/" name " = " value }' \
    "$main/java/com/bridefen/appolomovil/R.java" "$main/java/jp/wasabeef/picasso/transformations/R.java" \
    > "$target/stable-ids.txt"

packages=() lib_flats=()
for dir in "$libs"/*/; do
    name=$(basename "$dir")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$package" ] && packages+=("$package")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        [ -f "$flat/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"
        lib_flats+=("$flat/$name.zip")
    fi
done
rm -f "$flat/app.zip"
aapt2 compile --dir "$main/res" -o "$flat/app.zip"

extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$gen" && mkdir -p "$gen"
aapt2 link -o "$target/resources.ap_" -I "$framework" --manifest "$main/AndroidManifest.xml" \
    --auto-add-overlay --no-version-vectors --stable-ids "$target/stable-ids.txt" \
    --java "$gen" --custom-package com.bridefen.appolomovil --extra-packages "$extra" \
    "${lib_flats[@]}" -R "$flat/app.zip"
# The committed R classes are the ones compiled for these packages.
rm -f "$gen/com/bridefen/appolomovil/R.java" "$gen/jp/wasabeef/picasso/transformations/R.java"

cat > "$gen/com/bridefen/appolomovil/BuildConfig.java" <<JAVA
package com.bridefen.appolomovil;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.bridefen.appolomovil";
    /** The backend's address (Maven property api.url). */
    public static final String API_URL = "$api_url";
}
JAVA

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.bridefen.appolomovil
PROPS
