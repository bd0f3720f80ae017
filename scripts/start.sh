#!/usr/bin/env bash
# Starts the app in Robolectric as Android would (App, the launcher activity, then each activity
# the app opens), prints each activity's name and saves a picture of each screen in target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-25* | head -n1)
export JAVA_HOME
mkdir -p target
mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false > target/start.log 2>&1 ||
  { tail -40 target/start.log; exit 1; }
grep '^start: ' target/start.log
echo "screens: $(ls target/screens)"
