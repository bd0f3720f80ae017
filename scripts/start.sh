#!/usr/bin/env bash
# Starts the app in Robolectric as Android would start it.
echo "start: StartActivity does not compile yet (see scripts/left-out.txt); nothing to start." >&2
exit 1
