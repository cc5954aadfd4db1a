#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the compiled resources with Debian's aapt
# (shared/ANDROID-BUILD.md). Run by Maven at generate-sources, from the project's root.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 AAR folder, $2 class output folder
  mkdir -p "$T/aar-x" "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$T/aar-x/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
    fi
    if [ -e "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -d "$2" -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ]
    fi
  done
}
unpack "$T/aar" "$T/classes"
unpack "$T/test-aar" "$T/test-classes"

args=(package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res)
packages=()
for aar in "$T"/aar/*.aar; do
  dir="$T/aar-x/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ]; then args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
done
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi
mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt "${args[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" ${extra:+--extra-packages "$extra"}
