#!/usr/bin/env bash
# Build step run by Maven (generate-sources): copies (as hard links) the parts named in build/compile-list
# (and their tests) under target/src, unpacks the classes of the AAR dependencies into the class folders,
# then builds the resources.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$1
list=${2:-build/compile-list}
build_type=${3:-release}

# 1. the compile list (Kotlin's source walk follows no symbolic links)
#    and the tests of those parts
rm -rf "$target/src" "$target/test-src"
mkdir -p "$target/src" "$target/test-src"
grep -v '^\s*\(#\|$\)' "$list" | while read -r part; do
  mkdir -p "$target/src/$(dirname "$part")"
  cp -al "src/main/java/$part" "$target/src/$part"   # hard links: fresh on every build
  if [ -e "src/test/java/$part" ]; then
    mkdir -p "$target/test-src/$(dirname "$part")"
    cp -al "src/test/java/$part" "$target/test-src/$part"
  fi
done

# 2. AAR classes: classes.jar and libs/*.jar of each AAR, into target/classes (test AARs: test-classes)
unpack() { # folder-of-aars class-folder
  local from=$1 into=$2 aar name dir
  mkdir -p "$into"
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    [ -e "$dir/.done" ] && [ "$dir/.done" -nt "$aar" ] && [ -e "$into/.aar-$name" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' -d "$into"
    done
    touch "$dir/.done" "$into/.aar-$name"
  done
}
unpack "$target/aars" "$target/classes"
unpack "$target/test-aars" "$target/test-classes"

# 3. resources: one aapt call makes R.java (target/generated-sources/r), the resource apk and Robolectric's
#    test_config.properties (build/Resources.java says how); skipped while its inputs are unchanged
java build/Resources.java "$target" "$build_type"
