#!/usr/bin/env bash
# Builds the app and runs every test; on a clean clone it first installs the tools the build needs.
set -euo pipefail
cd "$(dirname "$0")/.."
missing=()
command -v aapt > /dev/null || missing+=(aapt)
command -v unzip > /dev/null || missing+=(unzip)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
if [ ${#missing[@]} -gt 0 ]; then
  apt-get update -qq
  apt-get install -y -qq "${missing[@]}"
fi
JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-25* | head -n1)
export JAVA_HOME
mvn -B -ntp test
