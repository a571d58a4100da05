#!/usr/bin/env bash
# Build step run by Maven in generate-sources: puts each AAR's classes on the class path and makes
# R.java and the resource package (target/resources.ap_) with Debian's aapt, then tells
# Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
gen=target/generated-sources/r
mkdir -p target/classes target/test-classes "$gen" target/aar

# unpack AAR CLASSES_DIR: classes.jar and libs/*.jar into CLASSES_DIR, the rest under target/aar.
unpack() {
    local dir=target/aar/$(basename "$1" .aar)
    if [ ! -d "$dir" ]; then
        unzip -q -o "$1" -d "$dir"
        if [ -d "$dir/res" ]; then
            # aapt v1 reads neither <id name=..>, format on android: attrs, nor forward @id refs.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
                -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
            find "$dir/res" \( -path '*/layout*' -o -path '*/xml*' \) -name '*.xml' \
                -exec sed -i 's#"@id/#"@+id/#g' {} +
        fi
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    return 0
}

res=(-S src/main/res)
packages=()
for aar in target/aars/main/*.aar; do
    unpack "$aar" target/classes
    dir=target/aar/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in target/aars/test/*.aar; do
    [ -f "target/aars/main/$(basename "$aar")" ] || unpack "$aar" target/test-classes
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
    --extra-packages "$extra" -F target/resources.ap_

mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.ap_
android_custom_package=com.github.cyvidor.tasker
PROPS
