#!/bin/bash
# After kapt, before kotlinc/javac: drop processor outputs that a source file in src/main/java
# already defines (same path = same FQN), so the source-tree copy wins and there is no duplicate class.
set -euo pipefail
BASE=$1
GEN=$BASE/target/generated-sources/kapt/compile
[ -d "$GEN" ] || exit 0
(cd "$GEN" && find . -name '*.java') | while read -r f; do
  if [ -f "$BASE/target/main-src/$f" ]; then echo "dedupe-kapt: ${f#./} from src/main/java wins over the generated copy"; rm "$GEN/$f"; fi
done
# kapt is done with its filtered copy; target/main-src is the source root from now on
rm -rf "$BASE/target/kapt-src" && mkdir -p "$BASE/target/kapt-src"
