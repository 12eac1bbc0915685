#!/usr/bin/env bash
# Runs the example: builds the library with Maven, compiles example/RouteNotesProcessor.java and
# runs javac with it on example/PetController.java, or on the source files given as arguments.
# The compiler notes are the output.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
sources=()
for f in "$@"; do sources+=("$(realpath "$f")"); done
[ ${#sources[@]} -gt 0 ] || sources=("$root/example/PetController.java")

# Maven's own output is shown only when the build fails.
if ! log=$(mvn -B -q -f "$root/pom.xml" -DskipTests package dependency:build-classpath \
    -DincludeScope=compile -Dmdep.outputFile="$root/target/example-classpath.txt" 2>&1); then
  echo "$log" >&2
  exit 1
fi
cp="$root/target/classes:$(cat "$root/target/example-classpath.txt")"
out="$root/target/example"
mkdir -p "$out"
javac -d "$out" -cp "$cp" "$root/example/RouteNotesProcessor.java"
javac -proc:only -cp "$cp" -processorpath "$out:$cp" -processor example.RouteNotesProcessor \
  "${sources[@]}"
