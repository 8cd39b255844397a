#!/usr/bin/env bash
# 1) unzip every AAR from target/aar-files into target/aars/<name>/ and its classes.jar
#    (+ libs/*.jar) into target/classes (so kotlinc, javac and surefire all see them);
# 2) aapt v1: compile app res + every AAR's res; write R.java for the app package and for
#    every AAR package; write target/resources.ap_ (read by Robolectric).
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK=$3
AARS=$TARGET/aars; CLASSES=$TARGET/classes; GEN=$TARGET/generated-sources/r
mkdir -p "$AARS" "$CLASSES" "$GEN"
x() { # x ZIP DIR: extract ZIP into DIR
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
export FW_ATTRS=$TARGET/framework-attrs.txt
[ -s "$FW_ATTRS" ] || aapt dump resources "$FRAMEWORK" | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's#android:attr/##' | sort -u > "$FW_ATTRS"
for f in "$TARGET"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$AARS/$n
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; x "$f" "$d"
    [ -f "$d/classes.jar" ] && x "$d/classes.jar" "$CLASSES"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$CLASSES"; done
    # aapt v1 can't read some aapt2-era syntax in AAR res: rewrite it in place
    #  <id name="x"/>                       -> <item type="id" name="x"/>
    #  <attr format="float" name="android:alpha"/> in a styleable -> <attr name="android:alpha"/>
    if [ -d "$d/res" ]; then
      #  res dirs for API 30+ (-v30..-v39, e.g. color-v31 using @android:color/system_*): the
      #  API-29 framework can't resolve them; drop them (the runtime then uses the default ones)
      find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v3[0-9]\(-.*\)?$' -exec rm -rf {} +
      find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -pi -e '
        s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<attr format="[^"]*" name="(android:[^"]*)"}{<attr name="$1"}g;
        s{<attr name="(android:[^"]*)" format="[^"]*"}{<attr name="$1"}g;'
      #  android:X attrs newer than the framework-res given (API 29), e.g. android:lStar (31):
      #  in a styleable -> a local attr "android_X" (same R.styleable field name, e.g.
      #  ColorStateListItem_android_lStar); as an XML attribute in a non-values file -> dropped
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
        BEGIN { open(F, "<", $ENV{FW_ATTRS}) or die; while (<F>) { chomp; $k{$_}=1 } close F }
        s{<attr name="android:(\w+)"\s*/>}{ $k{$1} ? $& : "<attr name=\"android_$1\" format=\"reference|float|integer|color|dimension|boolean|string\"/>" }ge;
        s{\s+android:(\w+)="[^"]*"}{ $k{$1} ? $& : "" }ge if $ARGV !~ m{/values[^/]*/};'
      #  <dimen name="x">30%</dimen> (fraction in a dimen) -> <item type="dimen" format="fraction">
      find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -pi -e '
        s{<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
      #  <macro name="m">V</macro> (aapt2 only): inline V for every @macro/m, drop the macro
      export MACROS=$d/macros.tsv
      find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -ne \
        'print "$1\t$2\n" while m{<macro name="([^"]+)">([^<]*)</macro>}g' > "$MACROS"
      if [ -s "$MACROS" ]; then
        find "$d/res" -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
          BEGIN { open(F, "<", $ENV{MACROS}) or die; while (<F>) { chomp; my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v } close F;
                  for my $i (1..5) { for (values %m) { s{\@macro/(\w+)}{ exists $m{$1} ? $m{$1} : $& }ge } } }
          s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
          s{\@macro/(\w+)}{ exists $m{$1} ? $m{$1} : $& }ge;'
      fi
      #  forward references "@id/x" (x declared later with @+id): aapt v1 rejects them -> "@+id/x"
      find "$d/res" -name '*.xml' ! -path '*/values*/*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
    fi
    touch "$d/.done"
  fi
done
args=(-S "$BASE/src/main/res")
pkgs=()
for d in "$AARS"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R class only for AARs whose R.txt is non-empty (the others never reference R)
  [ -n "$p" ] && [ -s "$d/R.txt" ] && pkgs+=("$p")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
done
# R classes for library packages the code imports R from whose resources live in src/main/res
# (carbon: stand-in in stubs/carbon; the app's forks of livechat and android-youtube-player)
EXTRA_R=(carbon org.lorsavan.livechat com.pierfrancescosoffritti.androidyoutubeplayer)
pkgs+=("${EXTRA_R[@]}")
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
rm -f "$TARGET/resources.ap_"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$extra" \
  -F "$TARGET/resources.ap_"
echo "aapt: $(( ${#args[@]} / 2 )) res dirs, packages: $extra"
