#!/usr/bin/env bash
# Copies the Android libraries of android-libs.txt, puts their classes in target/classes and links
# their resources and the app's with Debian's aapt2: R classes for the compiler, and an APK and
# config for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
root=$PWD
target=$root/target
libs=$target/android-libs
work=$target/aapt
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work/zips" "$target/classes" "$target/generated-sources/r"

items=$(grep -v '^#' android-libs.txt | sed -E 's#(.*):(.*):(.*):(.*)#<artifactItem><groupId>\1</groupId><artifactId>\2</artifactId><version>\3</version><type>\4</type></artifactItem>#')
cat > "$target/android-libs.pom" <<EOF
<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>android-libs</artifactId><version>1</version>
<build><plugins><plugin><groupId>org.apache.maven.plugins</groupId><artifactId>maven-dependency-plugin</artifactId><version>3.9.0</version>
<configuration><outputDirectory>$libs</outputDirectory><artifactItems>$items</artifactItems></configuration></plugin></plugins></build></project>
EOF
mvn -q -B -f "$target/android-libs.pom" dependency:copy

packages=()
zips=()
for jar in "$libs"/*.jar; do
    unzip -qo "$jar" -d "$target/classes"
done
for aar in "$libs"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    if [ -d "$dir/res" ]; then
        # The framework is API 29: drop what only newer platforms know.
        rm -rf "$dir"/res/values-v3[1-9]
        [ -f "$dir/res/values/values.xml" ] && sed -i '/android:lStar/d' "$dir/res/values/values.xml"
        aapt2 compile --dir "$dir/res" -o "$work/zips/$name.zip"
        zips+=(-R "$work/zips/$name.zip")
    fi
done
if [ -d src/main/res ]; then
    aapt2 compile --dir src/main/res -o "$work/zips/app.zip"
    zips+=(-R "$work/zips/app.zip")
fi
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$target/app.apk" -I "$framework" --manifest src/main/AndroidManifest.xml \
    -A src/main/assets --auto-add-overlay --java "$target/generated-sources/r" --extra-packages "$extra" "${zips[@]}"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/app.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
EOF
