%% Stand-in for RabbitMQ's delayed-message exchange type (x-delayed-message), written for this project: application and supervisor.
-module(rabbit_delayed_exchange_app).

-behaviour(application).
-behaviour(supervisor).

-export([start/2, stop/1, init/1]).

start(_Type, _Args) ->
    supervisor:start_link({local, ?MODULE}, ?MODULE, []).

stop(_State) ->
    ok.

%% One child: the process that holds delayed messages until they are due.
init([]) ->
    {ok, {#{strategy => one_for_one, intensity => 10, period => 10},
          [#{id => rabbit_exchange_type_delayed,
             start => {rabbit_exchange_type_delayed, start_link, []}}]}}.
