#!/usr/bin/env bash
# Compiles the app's manifest and res with every library's res (Debian's aapt v1): writes the R
# classes of the app, of each library package and of the other packages the code imports R from,
# and the resource package that Robolectric loads.
set -euo pipefail
root=$1 aars=$2 gen=$3 apk=$4 framework=$5
extra=(app res resources app.resources com.cynovia.crm.common com.cynovia.crm.app)
res=(-S "$root/src/main/res")
for dir in "$aars"/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  # a library that names no resources (empty R.txt, no res) has no R class to make
  [ -s "$dir/R.txt" ] || { [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; } || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && extra+=("$pkg")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
done
mkdir -p "$gen" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" -I "$framework" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" -J "$gen" -F "$apk"
