#!/usr/bin/env bash
# Developer's check, not part of the build: javac over the given files (and all that they use) with the
# build's class path; run `mvn -q compile` once first. Prints javac's errors.
cd "$(dirname "$0")/.."
out=$(mktemp -d)
javac -nowarn -Xprefer:source -Xmaxerrs 100000 -encoding UTF-8 -proc:none -d "$out" \
  -cp "target/classes:$(cat target/classpath.txt)" \
  -sourcepath src/main/java:stubs:target/generated-sources/r "$@" 2>&1
rm -rf "$out"
