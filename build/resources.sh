#!/usr/bin/env bash
# The Android Gradle plugin's part in this Maven build: unpacks the AARs that
# maven-dependency-plugin copied, puts their classes into target/classes, compiles
# the app's and the libraries' resources with aapt v1 into one resource table,
# writes R.java for each library package (the app's own R is committed, and so is
# androidx.recyclerview's), and tells Robolectric where the manifest and table are.
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
rm -rf "$aars" "$target/generated-sources/r"
mkdir -p "$aars" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=()
packages=()
for aar in "$target"/aars/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  if [[ -f $dir/classes.jar ]]; then
    (cd "$target/classes" && jar xf "$dir/classes.jar" && rm -rf META-INF)
  fi
  if [[ -d $dir/res ]]; then
    # aapt v1 does not know the <id name=".."/> tag of newer libraries.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
  fi
  package=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [[ -s $dir/R.txt && $package != androidx.recyclerview ]]; then
    packages+=("$package")
  fi
done
# AARs that only the tests use (Robolectric's): their classes alone, for the tests.
for aar in "$target"/aars-test/*.aar; do
  if [[ ! -f $target/aars/$(basename "$aar") ]]; then
    (cd "$target/test-classes" && jar xf "$aar" classes.jar && jar xf classes.jar && rm -rf classes.jar META-INF)
  fi
done
extra=$(IFS=:; echo "${packages[*]:1}")
aapt package -f -m -J "$target/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res[@]}" --auto-add-overlay -I "$framework" \
  --custom-package "${packages[0]}" ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
PROPERTIES
