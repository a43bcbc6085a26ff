#!/usr/bin/env bash
# The Apache Kafka broker that the tests and the example run on: one KRaft node on localhost with
# a PLAINTEXT listener (localhost:29092) and an SSL listener (localhost:29093) whose certificate,
# signed by a CA made here (target/ssl/ca.pem), is made anew at each start.
#   broker.sh start | stop | run COMMAND...   (run: start, run the command, stop)
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
work=$here/target
pidfile=$work/broker.pid

listening() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }

start() {
    stop
    rm -rf "$work/data" "$work/ssl"
    mkdir -p "$work/ssl"
    mvn -B -q -f "$here/pom.xml" dependency:build-classpath -Dmdep.outputFile="$work/classpath.txt"
    local cp ssl=$work/ssl
    cp=$(cat "$work/classpath.txt")

    openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj "/CN=PodCall test CA" \
        -keyout "$ssl/ca.key" -out "$ssl/ca.pem" 2>/dev/null
    openssl req -newkey rsa:2048 -nodes -subj "/CN=localhost" \
        -keyout "$ssl/server.key" -out "$ssl/server.csr" 2>/dev/null
    echo "subjectAltName=DNS:localhost,IP:127.0.0.1" > "$ssl/san.ext"
    openssl x509 -req -days 30 -in "$ssl/server.csr" -CA "$ssl/ca.pem" -CAkey "$ssl/ca.key" \
        -CAcreateserial -extfile "$ssl/san.ext" -out "$ssl/server.pem" 2>/dev/null
    openssl pkcs12 -export -in "$ssl/server.pem" -inkey "$ssl/server.key" -certfile "$ssl/ca.pem" \
        -out "$ssl/server.p12" -passout pass:podcall

    cat > "$work/server.properties" <<PROPS
process.roles=broker,controller
node.id=1
controller.quorum.voters=1@localhost:29094
listeners=PLAINTEXT://localhost:29092,SSL://localhost:29093,CONTROLLER://localhost:29094
advertised.listeners=PLAINTEXT://localhost:29092,SSL://localhost:29093
controller.listener.names=CONTROLLER
inter.broker.listener.name=PLAINTEXT
listener.security.protocol.map=PLAINTEXT:PLAINTEXT,SSL:SSL,CONTROLLER:PLAINTEXT
ssl.keystore.type=PKCS12
ssl.keystore.location=$ssl/server.p12
ssl.keystore.password=podcall
ssl.key.password=podcall
log.dirs=$work/data
num.partitions=1
auto.create.topics.enable=true
offsets.topic.replication.factor=1
offsets.topic.num.partitions=1
transaction.state.log.replication.factor=1
transaction.state.log.min.isr=1
share.coordinator.state.topic.replication.factor=1
share.coordinator.state.topic.min.isr=1
group.initial.rebalance.delay.ms=0
PROPS
    java -cp "$cp" kafka.tools.StorageTool format -c "$work/server.properties" \
        -t "$(java -cp "$cp" kafka.tools.StorageTool random-uuid)" > "$work/format.log" 2>&1
    nohup java -Xmx512m -cp "$cp" kafka.Kafka "$work/server.properties" > "$work/broker.log" 2>&1 &
    echo $! > "$pidfile"
    for _ in $(seq 1 120); do
        if listening 29092 && listening 29093; then
            echo "broker: listening on localhost:29092 (PLAINTEXT) and localhost:29093 (SSL)"
            return 0
        fi
        kill -0 "$(cat "$pidfile")" 2>/dev/null || break
        sleep 1
    done
    echo "broker: did not start, see $work/broker.log" >&2
    tail -20 "$work/broker.log" >&2
    stop
    return 1
}

stop() {
    if [ -f "$pidfile" ]; then
        local pid
        pid=$(cat "$pidfile")
        if kill "$pid" 2>/dev/null; then
            for _ in $(seq 1 30); do kill -0 "$pid" 2>/dev/null || break; sleep 1; done
            kill -9 "$pid" 2>/dev/null || true
        fi
        rm -f "$pidfile"
    fi
}

case "${1:-}" in
    start) start ;;
    stop) stop ;;
    run)
        shift
        start
        trap stop EXIT
        "$@"
        ;;
    *) echo "usage: $0 start | stop | run COMMAND..." >&2; exit 2 ;;
esac
