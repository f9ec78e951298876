#!/usr/bin/env bash
# Unpacks each AAR copied to $1/aar: its classes go to $1/classes, its res and manifest to
# $1/aars/<name>. The copied res is rewritten where Debian's aapt (v1) cannot read it:
# <id name="x"/> becomes <item type="id" name="x"/>, android:lStar lines and folders for API 30 and up
# (newer than aapt's framework) are dropped, a fraction <dimen> becomes an <item>, a format on an
# android: attr inside a declare-styleable is dropped, each @macro/x is replaced by its value,
# and layouts declare the ids they name ("@+id/").
set -euo pipefail
target=$1
mkdir -p "$target/aars" "$target/classes"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$aar" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="\([^"]*\)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' \
      -e '/android:lStar/d' \
      -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"[[:space:]]*/>#<attr name="\1"/>#g'
    find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
    if grep -rq '<macro ' "$dir/res/values"; then
      find "$dir/res" -name '*.xml' -print0 | xargs -0 perl -0pi -e '
        BEGIN { my $all = join("", map { open(my $f, "<", $_); local $/; <$f> } glob(shift(@ARGV)));
                %m = $all =~ m{<macro name="([^"]+)">([^<]*)</macro>}g; }
        s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
        1 while s{\@macro/([A-Za-z0-9_.]+)}{$m{$1}}g;' "$dir/res/values/*.xml"
    fi
  fi
  touch "$dir/.done"
done
