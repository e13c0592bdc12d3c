#!/usr/bin/env bash
# Installs (from Debian's packages) and starts the services the program needs: MariaDB, Redis, RabbitMQ
# (with the stand-in x-delayed-message plugin from stubs/rabbitmq_delayed_exchange), and the stand-in server
# for the outside services (stubs/server).
# Safe to run twice. Settings: 003_tormeria/src/main/resources/application.yml.
set -euo pipefail

DB_NAME=circulation DB_USER=circulation DB_PASS=circulation

missing=()
command -v mariadbd >/dev/null || missing+=(mariadb-server)
command -v redis-server >/dev/null || missing+=(redis-server)
command -v rabbitmq-server >/dev/null || missing+=(rabbitmq-server)
# CJK font of the PDFs (003's resource template/simsun.ttc links to it)
[ -f /usr/share/fonts/truetype/wqy/wqy-zenhei.ttc ] || missing+=(fonts-wqy-zenhei)
if [ ${#missing[@]} -gt 0 ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${missing[@]}"
fi

wait_for() { # name, command
    for _ in $(seq 1 60); do eval "$2" >/dev/null 2>&1 && return 0; sleep 1; done
    echo "$1 did not start" >&2; return 1
}

# MariaDB
if ! mysqladmin ping >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    (mysqld_safe >/dev/null 2>&1 &)
    wait_for MariaDB "mysqladmin ping"
fi
mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS $DB_NAME DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASS';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASS';
GRANT ALL ON $DB_NAME.* TO '$DB_USER'@'localhost';
GRANT ALL ON $DB_NAME.* TO '$DB_USER'@'127.0.0.1';
SQL

# Redis (its snapshot goes to the Debian package's /var/lib/redis, not the current directory)
redis-cli ping >/dev/null 2>&1 || redis-server --daemonize yes --bind 127.0.0.1 --dir /var/lib/redis >/dev/null
wait_for Redis "redis-cli ping"

# RabbitMQ
if ! rabbitmqctl -q status >/dev/null 2>&1; then
    rabbitmq-server -detached >/dev/null 2>&1 || true
    wait_for RabbitMQ "rabbitmqctl -q await_startup"
fi

# RabbitMQ plugin for the x-delayed-message exchange that RabbitMqConfig declares. No registry
# serves that plugin, so stubs/rabbitmq_delayed_exchange is a small stand-in (in-memory delays).
# It is built with erlc into the broker's default plugins path (/usr/lib/rabbitmq/plugins) when
# the build is missing or older than its sources, then enabled. The broker restarts when a new
# build replaces one it has loaded, or when enabling did not register the exchange type.
ROOT=$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)
DELAYED_SRC=$ROOT/stubs/rabbitmq_delayed_exchange
DELAYED_VSN=$(sed -n 's/.*{vsn, *"\([^"]*\)".*/\1/p' "$DELAYED_SRC/rabbitmq_delayed_exchange.app")
DELAYED_DIR=/usr/lib/rabbitmq/plugins/rabbitmq_delayed_exchange-$DELAYED_VSN
RABBIT_PLUGINS=$(ls -d /usr/lib/rabbitmq/lib/rabbitmq_server-*/plugins | sort -V | tail -n1)
RABBIT_COMMON=$(ls -d "$RABBIT_PLUGINS"/rabbit_common-*) RABBIT_APP=$(ls -d "$RABBIT_PLUGINS"/rabbit-[0-9]*)
restart_rabbitmq() {
    rabbitmqctl -q stop >/dev/null 2>&1 || true
    wait_for "RabbitMQ stop" "! rabbitmqctl -q status"
    rabbitmq-server -detached >/dev/null 2>&1 || true
    wait_for RabbitMQ "rabbitmqctl -q await_startup"
}
delayed_type_registered() {
    rabbitmqctl -q eval 'rabbit_registry:lookup_module(exchange, list_to_atom("x-delayed-message")).' 2>/dev/null | grep -q '^{ok,'
}
delayed_build_stale=false
for src in "$DELAYED_SRC"/*.erl "$DELAYED_SRC"/*.app; do
    out=$(basename "$src"); out=$DELAYED_DIR/ebin/${out/%.erl/.beam}
    if [ "$src" -nt "$out" ]; then delayed_build_stale=true; fi
done
if $delayed_build_stale; then
    rm -rf /usr/lib/rabbitmq/plugins/rabbitmq_delayed_exchange-*
    install -d -m 755 "$DELAYED_DIR/ebin"
    erlc -Wall -I "$RABBIT_COMMON/include" -I "$RABBIT_APP/include" -pa "$RABBIT_COMMON/ebin" \
        -o "$DELAYED_DIR/ebin" "$DELAYED_SRC"/*.erl
    install -m 644 "$DELAYED_SRC/rabbitmq_delayed_exchange.app" "$DELAYED_DIR/ebin/"
    chmod 644 "$DELAYED_DIR"/ebin/*.beam
    if rabbitmqctl -q eval 'lists:keymember(rabbitmq_delayed_exchange, 1, application:which_applications()).' 2>/dev/null | grep -qx true; then
        restart_rabbitmq # it runs an older build
    fi
fi
rabbitmq-plugins -q enable rabbitmq_delayed_exchange >/dev/null
delayed_type_registered || restart_rabbitmq
wait_for "RabbitMQ x-delayed-message exchange type" delayed_type_registered
# RabbitConsumer's queue and its retry chain, which the service feeding them declares (not this program):
# exchange A -> third-push-queueA-new; exchange B -> holding queues whose expired messages go back to A.
rabbitmqctl -q eval "$(cat <<'ERL'
VHost = <<"/">>, U = <<"services.sh">>,
X = fun(N) -> rabbit_misc:r(VHost, exchange, N) end,
Q = fun(N) -> rabbit_misc:r(VHost, queue, N) end,
DL = [{<<"x-dead-letter-exchange">>, longstr, <<"third-push-exchangeA-new">>}, {<<"x-dead-letter-routing-key">>, longstr, <<"notifyKey-new">>}],
[rabbit_exchange:declare(X(N), direct, true, false, false, [], U) || N <- [<<"third-push-exchangeA-new">>, <<"third-push-exchangeB-new">>]],
[rabbit_amqqueue:declare(Q(N), true, false, A, none, U) || {N, A} <- [{<<"third-push-queueA-new">>, []}, {<<"third-push-queueB-new">>, DL}, {<<"third-push-queueC-new">>, DL}]],
[ok = rabbit_binding:add({binding, X(XN), K, Q(QN), []}, U) || {XN, K, QN} <- [{<<"third-push-exchangeA-new">>, <<"notifyKey-new">>, <<"third-push-queueA-new">>}, {<<"third-push-exchangeB-new">>, <<"notifyKey-new">>, <<"third-push-queueB-new">>}, {<<"third-push-exchangeB-new">>, <<"notifyKeyC-new">>, <<"third-push-queueC-new">>}]],
ok.
ERL
)" >/dev/null

# Stand-in server for the outside services the program calls (stubs/server, port 18090, settings in its
# application.yml). Its jar is built with mvn when missing or older than the module's sources (a copy this
# script started from the older jar is stopped by its pid first), then started in the background, logging
# to /tmp/stubs-server.log, unless something already answers on the port.
STANDIN_JAR=$ROOT/stubs/server/target/stubs-server-1.0.0.jar STANDIN_PID=/tmp/stubs-server.pid
standin_up() { (: <>/dev/tcp/127.0.0.1/18090) 2>/dev/null; }
if [ ! -f "$STANDIN_JAR" ] || [ -n "$(find "$ROOT/stubs/server/pom.xml" "$ROOT/stubs/server/src" -newer "$STANDIN_JAR" -print -quit)" ]; then
    (cd "$ROOT" && mvn -B -q -pl stubs/server -am install -DskipTests)
    if [ -f "$STANDIN_PID" ] && kill -0 "$(cat "$STANDIN_PID")" 2>/dev/null; then
        kill "$(cat "$STANDIN_PID")"
        wait_for "stand-in server stop" "! standin_up"
    fi
fi
if ! standin_up; then
    nohup java -jar "$STANDIN_JAR" >/tmp/stubs-server.log 2>&1 &
    echo $! >"$STANDIN_PID"
    wait_for "Stand-in server" standin_up
fi

echo "services: MariaDB, Redis, RabbitMQ and the stand-in server are up"
