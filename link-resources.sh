#!/usr/bin/env bash
# Called by the build (pom.xml, generate-sources): Maven knows no AAR, so this unpacks the AARs that
# the dependency plugin copied, puts their classes on the class path and links the app's and every
# library's resources into one table with aapt: R for each package, and the .ap_ Robolectric loads.
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk

resources=(-S "$base/src/main/res")
packages=()
unpack() { # folder of AARs, folder their classes go to, main or test (only main's resources link)
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$2"; fi
    done
    if [ "$3" = main ]; then
      if [ -d "$dir/res" ]; then resources+=(-S "$dir/res"); fi
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
}
unpack "$target/aars/main" "$target/classes" main
unpack "$target/aars/test" "$target/test-classes" test

mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${resources[@]}" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
