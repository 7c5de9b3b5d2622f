#!/bin/bash
# Unpacks AARs, then generates, with Debian's aapt (apt-get install aapt android-framework-res):
#  - target/generated-sources/aapt/**/R.java : R for the app package and for every AAR package,
#    all with the same, non-final ids (--non-constant-id)
#  - target/aapt/resources.ap_ : compiled resources (app + all AAR res), loaded by Robolectric
#  - target/test-classes/com/android/tools/test_config.properties : tells Robolectric where they are
set -euo pipefail
BASE=$1
PKG=$2
T=$BASE/target
AARS=$T/aars
OUT=$T/aapt
GEN=$T/generated-sources/aapt
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# target/classes must be fresh on every build: it holds the AAR classes and is (deliberately) on
# kapt's classpath, so stale Hilt outputs there (e.g. the processed-root sentinel) would make Hilt
# skip generating DaggerApp_HiltComponents_SingletonC
rm -rf "$OUT" "$GEN" "$AARS" "$T/aars-test" "$T/classes" "$T/test-classes" \
       "$T/kaptStubs" "$T/generated-sources/kapt" "$T/generated-sources/kaptKotlin" "$T/kapt3"
mkdir -p "$OUT/res" "$GEN" "$T/test-classes/com/android/tools" "$T/classes"

# unpack each AAR into its own folder; its classes.jar (and libs/*.jar) into target/classes
# (test-scope AARs into target/test-classes), so kotlinc, kapt, javac and surefire all see them
unpack() { # $1 = dir of .aar files, $2 = unpack root, $3 = classes dir
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar)
    mkdir -p "$2/$n"
    unzip -q -o "$f" -d "$2/$n"
    for j in "$2/$n"/classes.jar "$2/$n"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$3"; fi
    done
  done
  return 0
}
unpack "$T/aar-files/main" "$AARS" "$T/classes"
unpack "$T/aar-files/test" "$T/aars-test" "$T/test-classes"

pkgs=()
resargs=(-S "$BASE/src/main/res")
for d in "$AARS"/*/; do
  n=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  if [ -n "$pkg" ] && [ "$pkg" != "$PKG" ]; then pkgs+=("$pkg"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$OUT/res/$n"
    # aapt1 treats the pseudo-locales (en-XA, ar-XB, en-XC) as real ones, and en-XC would win for en-US
    rm -rf "$OUT/res/$n"/values-en-rXA "$OUT/res/$n"/values-ar-rXB "$OUT/res/$n"/values-en-rXC
    # Debian's framework-res.apk is API 29: drop references to framework attrs added later (android:lStar is API 31)
    { grep -rlE "android:lStar" "$OUT/res/$n" || true; } | xargs -r sed -i -E '/<attr name="android:lStar"\s*\/>/d; /<item name="android:lStar">/d'
    # aapt2-only shorthand <id name="x"/> -> aapt1 syntax
    { grep -rl "<id name=" "$OUT/res/$n" || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g'
    resargs+=(-S "$OUT/res/$n")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# the manifest Robolectric reads (app manifest; add library/test activities here if needed)
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"

aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$OUT/AndroidManifest.xml" \
  "${resargs[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --extra-packages "$extra" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
EOF
# the first commit's src/main/java/com/seltalio/R.java is the app's R (res/values/public.xml pins its ids)
rm -f "$GEN/${PKG//.//}/R.java"
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files"

# Sources: src/main/java plus the stand-ins in stubs/ that the app's code calls (stubs/easyupipayment),
# less the files listed in tools/not-yet-built.txt (first-commit files whose screens are not written yet).
# target/main-src is the tree kotlinc and javac compile; target/kapt-src is the same tree less the
# hand-kept copies of Hilt/Dagger-generated sources (a source file with the FQN that the processor
# generates makes kapt's javac fail with "duplicate class").
KSRC=$T/kapt-src
MSRC=$T/main-src
rm -rf "$KSRC" "$MSRC"; mkdir -p "$KSRC" "$MSRC"
cp -r "$BASE/src/main/java/." "$MSRC/"
[ -d "$BASE/stubs/easyupipayment" ] && cp -r "$BASE/stubs/easyupipayment/." "$MSRC/"
if [ -f "$BASE/tools/not-yet-built.txt" ]; then
  { grep -v '^\s*\(#\|$\)' "$BASE/tools/not-yet-built.txt" || true; } | while read -r pat; do
    (cd "$MSRC" && for f in $pat; do [ -e "$f" ] && rm -f "$f" && echo "not built yet: $f"; done) || true
  done
fi
(cd "$MSRC" && find . -type f) | while read -r f; do
  case "$f" in
    *.java)
      b=$(basename "$f" .java)
      if grep -q '@Generated("dagger' "$MSRC/$f" \
         || [[ "$f" == ./hilt_aggregated_deps/* || "$f" == ./dagger/hilt/internal/* ]] \
         || [[ "$b" == Hilt_* || "$b" == *_HiltModules* || "$b" == *_Factory || "$b" == *_MembersInjector \
               || "$b" == *_GeneratedInjector || "$b" == *_HiltComponents || "$b" == Dagger*_HiltComponents_* \
               || "$b" == *_ComponentTreeDeps || "$b" == *Module_*Factory ]]; then
        echo "kapt: not giving hand-kept generated source to kapt: ${f#./}"; continue
      fi;;
  esac
  mkdir -p "$KSRC/$(dirname "$f")"; cp "$MSRC/$f" "$KSRC/$f"
done
