#!/bin/bash
# The start: runs the game on a Robolectric phone (landscape 1280x800), playing a script of commands.
#   ./start.sh SCRIPT                one player; the stand-in servers start with it
#   ./start.sh SCRIPT1 SCRIPT2       two players, each its own process, against one stand-in server
# Each player keeps its phone's storage in target/phoneN (delete it for a first run).
set -e
cd "$(dirname "$0")"
mvn -B -q --no-transfer-progress test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
CP="target/test-classes:target/classes:target/aar/classes.jar:$(cat target/cp.txt)"
RUN="java -Drobolectric.usePreinstrumentedJars=false -cp $CP"
if [ $# -lt 2 ]; then
  exec $RUN -Dscript="$1" -Dphone.data=target/phone1 org.junit.runner.JUnitCore com.garlevel.start.Start
fi
$RUN -Dstandin.httpPort=0 -Dstandin.wsPort=0 -Dstandin.ntpPort=0 com.garlevel.standin.server.GameServers > target/servers.log 2>&1 &
SERVERS=$!
trap 'kill $SERVERS' EXIT
until grep -q '^ *-D' target/servers.log; do sleep 0.2; done
SETTINGS=$(grep '^ *-D' target/servers.log)
n=0
for script in "$@"; do
  n=$((n + 1))
  $RUN $SETTINGS -Dscript="$script" -Dphone.data=target/phone$n org.junit.runner.JUnitCore com.garlevel.start.Start > target/player$n.log 2>&1 &
  PIDS="$PIDS $!"
done
for p in $PIDS; do wait $p || true; done
for i in $(seq 1 $n); do echo "== player $i"; grep -v '^\s*at ' target/player$i.log; done
