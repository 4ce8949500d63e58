#!/usr/bin/env bash
# The Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes into
# target/classes, compiles src/main/res, stubs/res and every AAR's res with Debian's aapt 1 against
# framework-res.apk into one R class per package (the app, com.ixvera.base and each library), makes
# R2 for com.ixvera.cartonfm and com.ixvera.base, and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$1" && pwd)
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
gen=$t/generated-sources/r
rm -rf "$t/aar" "$gen"
mkdir -p "$t/aar" "$t/classes" "$gen" "$t/test-classes/com/android/tools"

res=(-S "$base/src/main/res" -S "$base/stubs/res")
pkgs=com.ixvera.base
for a in "$t"/aars/*.aar; do
    d=$t/aar/$(basename "$a" .aar)
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then
        unzip -qo "$d/classes.jar" -d "$t/classes"
    fi
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ]; then
        # aapt 1 reads no <id name="x"/> in values files
        find "$d/res" -path '*/values*' -name '*.xml' -exec \
            sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
    fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
    -I "$fw" -J "$gen" --extra-packages "$pkgs" -F "$t/resources.ap_"

for p in com/ixvera/cartonfm com/ixvera/base; do
    sed 's/public final class R {/public final class R2 {/' "$gen/$p/R.java" > "$gen/$p/R2.java"
done

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.ixvera.cartonfm
PROPS
