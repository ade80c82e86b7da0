#!/usr/bin/env bash
# Android resource step for the Maven build (run in generate-sources by exec-maven-plugin).
#  1. unpack every AAR that maven-dependency-plugin copied to target/aar-files (compile+runtime scope)
#     into target/aar/<name>/ and unzip its classes.jar (+ libs/*.jar) into target/classes;
#     AARs only in target/aar-test-files (test scope) go to target/test-classes
#  2. rewrite three constructs in the AARs' res XML that Android 10's aapt rejects (aapt2 accepts them)
#  3. aapt, twice: a first pass lists the resources defined; tools/pin-ids.py pins each of them that the
#     committed R files name to the id they record (res/values/public.xml in a copy of src/main/res);
#     the second pass writes R.java for the app and each library package, and resources.ap_
# Args: <basedir> <build dir> <aapt> <framework-res.apk> <extra R packages, ':'-separated, may be empty>
set -euo pipefail
shopt -s nullglob
BASE=$1; BUILD=$2; AAPT=$3; FRAMEWORK=$4; EXTRA=${5:-}
EX=$BUILD/aar; RDIR=$BUILD/generated-sources/aapt; APK=$BUILD/resources.ap_; RES=$BUILD/res
command -v "$AAPT" >/dev/null && [ -f "$FRAMEWORK" ] && command -v unzip >/dev/null || {
  echo "need $AAPT, $FRAMEWORK and unzip: apt-get update && apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
}
mkdir -p "$EX" "$BUILD/classes" "$BUILD/test-classes"

unpack() { # <aar> <classes dir>
  local aar=$1 dir=$EX/$(basename "$1" .aar)
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      # aapt fails on an @id/x used before the @+id/x that declares it
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.unpacked"
  fi
}

res_args=(); pkgs=()
for aar in "$BUILD"/aar-files/*.aar; do
  unpack "$aar" "$BUILD/classes"
  dir=$EX/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case ":$EXTRA:" in *":$pkg:"*) ;; *) pkgs+=("$pkg") ;; esac
  fi
done
for aar in "$BUILD"/aar-test-files/*.aar; do
  [ -f "$BUILD/aar-files/$(basename "$aar")" ] || unpack "$aar" "$BUILD/test-classes"
done
if [ -n "$EXTRA" ]; then pkgs+=("$EXTRA"); fi
extra=$(IFS=:; echo "${pkgs[*]}")

rm -rf "$RES" "$RDIR" "$BUILD/pass1"; mkdir -p "$RDIR" "$BUILD/pass1"
cp -r "$BASE/src/main/res" "$RES"
aapt_package() { # <R dir> <apk>
  "$AAPT" package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" \
    -I "$FRAMEWORK" \
    -S "$RES" "${res_args[@]}" \
    $( [ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets" ) \
    --extra-packages "$extra" \
    -J "$1" -F "$2"
}
aapt_package "$BUILD/pass1" "$BUILD/pass1/resources.ap_"
"$AAPT" dump resources "$BUILD/pass1/resources.ap_" > "$BUILD/pass1/dump.txt"
python3 "$BASE/tools/pin-ids.py" "$BUILD/pass1/dump.txt" "$RES/values" \
  "$BASE/src/main/java/app/via/R.java" "$BASE/src/main/java/app/via/library/R.java" \
  "$BASE/src/main/java/androidx/viewpager/R.java"
aapt_package "$RDIR" "$APK"
echo "aapt: $(find "$RDIR" -name R.java | wc -l) R.java files, $APK"
