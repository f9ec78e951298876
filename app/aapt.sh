#!/usr/bin/env bash
# Compiles the app's manifest and res with every library's res (Debian's aapt v1): writes the R
# classes of the app, of each library package and of the other packages the code imports R from,
# and the resource package that Robolectric loads.
set -euo pipefail
root=$1 aars=$2 gen=$3 apk=$4 framework=$5
extra=(app res resources app.resources j3 com.cynovia.crm.common com.cynovia.crm.app com.obsaria.sdk.payment com.obsaria.sdk.popup)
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
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" -A "$root/src/main/assets" -I "$framework" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" -J "$gen" -F "$apk"
# The Android 10 framework lacks android:lStar (API 31), so unpack.sh left its lines out of the
# libraries' res; the one styleable that reads it (ColorStateListItem, androidx.core's colour state
# lists) gets it back here, in attribute id order, with the index its readers use.
find "$gen" -name R.java -print0 | xargs -0 -r perl -0777 -pi -e '
  if (s{(int\[\] ColorStateListItem = \{\s*0x010101a5, 0x0101031f), }{$1, 0x01010647, }) {
    s{(ColorStateListItem_alpha = )2;}{${1}3;};
    s{(ColorStateListItem_lStar = )3;}{${1}4;\n        public static final int ColorStateListItem_android_lStar = 2;};
  }'
