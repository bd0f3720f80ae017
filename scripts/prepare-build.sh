#!/usr/bin/env bash
# Runs in generate-sources: unpacks the AARs onto the classpath and makes R and the resource apk
# with aapt. Usage: prepare-build.sh PROJECT_DIR
set -euo pipefail
base=$1
target=$base/target
main=$base/src/main

# 1. Each AAR's classes onto the classpath, its res and manifest package kept for aapt.
mkdir -p "$target/classes"
rm -rf "$target/aar-res"
mkdir -p "$target/aar-res"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar-unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
  for jar in "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
  done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # AAR resources are written for aapt2; these three fixes make aapt1 take them.
    cp -r "$dir/res" "$target/aar-res/$name"
    find "$target/aar-res/$name" -name '*.xml' -path '*/values*' -exec sed -i \
      -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    find "$target/aar-res/$name" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res_args+=(-S "$target/aar-res/$name")
  fi
done

# 2. R and the resource apk.
gen=$target/generated-sources/r
rm -rf "$gen"
mkdir -p "$gen"
assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$main/res" "${res_args[@]}" "${assets[@]}" -J "$gen" -F "$target/resources.ap_"
app_r=$gen/com/cybenia/spottytime/R.java
sed -i 's/public static final class/public static class/' "$app_r"
kinds=$(sed -n 's/.*public static class \([a-z]*\) {.*/\1/p' "$app_r")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$pkg" = com.cybenia.spottytime ] && continue
  dir=$gen/${pkg//.//}
  mkdir -p "$dir"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for kind in $kinds; do
      echo "  public static final class $kind extends com.cybenia.spottytime.R.$kind {}"
    done
    echo "}"
  } > "$dir/R.java"
done

# 3. The test-only AARs' classes, and where Robolectric finds the manifest and the resources.
mkdir -p "$target/test-classes/com/android/tools"
for aar in "$target"/test-aars/*.aar; do
  [ -e "$aar" ] && unzip -q -o -p "$aar" classes.jar > "$target/test-aar.jar" &&
    unzip -q -o "$target/test-aar.jar" -d "$target/test-classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
done
rm -f "$target/test-aar.jar"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.cybenia.spottytime
PROPS
