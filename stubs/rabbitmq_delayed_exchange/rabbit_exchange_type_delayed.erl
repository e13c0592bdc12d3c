%% Stand-in for RabbitMQ's delayed-message exchange type (x-delayed-message), written for this project: exchange type and timer process.
%%
%% An exchange of type x-delayed-message is declared with the argument x-delayed-type naming an
%% existing exchange type (direct, topic, fanout, headers, ...). A message published to it with
%% an integer x-delay header > 0 is held in memory for that many milliseconds and then routed as
%% the x-delayed-type would route it, over this exchange's bindings. Without the header, or with
%% x-delay =< 0 (or not an integer), the message is routed at once. Held messages are lost when the
%% broker stops: there is no persistence. When a held message is released its x-delay header is
%% negated (e.g. 3000 becomes -3000), which is what consumers see.
-module(rabbit_exchange_type_delayed).

-include("rabbit.hrl").
-include("rabbit_framing.hrl").

-behaviour(rabbit_exchange_type).
-behaviour(gen_server).

-rabbit_boot_step({?MODULE,
                   [{description, "exchange type x-delayed-message (stand-in)"},
                    {mfa,         {rabbit_registry, register,
                                   [exchange, <<"x-delayed-message">>, ?MODULE]}},
                    {cleanup,     {rabbit_registry, unregister,
                                   [exchange, <<"x-delayed-message">>]}},
                    {requires,    rabbit_registry},
                    {enables,     kernel_ready}]}).

%% rabbit_exchange_type
-export([description/0, serialise_events/0, route/2, validate/1, validate_binding/2,
         create/2, delete/3, policy_changed/2, add_binding/3, remove_bindings/3,
         assert_args_equivalence/2, info/1, info/2]).
%% gen_server
-export([start_link/0, pending/0, init/1, handle_call/3, handle_cast/2, handle_info/2,
         terminate/2, code_change/3]).

-define(TYPE_ARG, <<"x-delayed-type">>).
-define(DELAY_HEADER, <<"x-delay">>).
-define(MAX_TIMER, 4294967295). %% erlang:send_after/3 limit; longer delays are re-armed

%%----------------------------------------------------------------------------
%% Exchange type callbacks

description() ->
    [{description, <<"Delayed message exchange (in-memory stand-in)">>}].

serialise_events() -> false.

route(X = #exchange{name = XName}, Delivery = #delivery{message = Msg}) ->
    case delay_of(Msg) of
        {delay, Ms, Msg1} ->
            gen_server:cast(?MODULE, {hold, XName, Ms, Msg1}),
            [];
        now ->
            (type_module(X)):route(X, Delivery)
    end.

validate(X = #exchange{arguments = Args}) ->
    case lookup_delayed_type(Args) of
        {ok, Mod}             -> Mod:validate(X);
        {error, Fmt, FmtArgs} -> rabbit_misc:protocol_error(precondition_failed, Fmt, FmtArgs)
    end.

validate_binding(X, B)          -> (type_module(X)):validate_binding(X, B).
create(Tx, X)                   -> (type_module(X)):create(Tx, X).
delete(Tx, X, Bs)               -> (type_module(X)):delete(Tx, X, Bs).
policy_changed(X1, X2)          -> (type_module(X1)):policy_changed(X1, X2).
add_binding(Tx, X, B)           -> (type_module(X)):add_binding(Tx, X, B).
remove_bindings(Tx, X, Bs)      -> (type_module(X)):remove_bindings(Tx, X, Bs).

assert_args_equivalence(X = #exchange{name = XName, arguments = Orig}, New) ->
    rabbit_misc:assert_args_equivalence(Orig, New, XName, [?TYPE_ARG]),
    rabbit_exchange:assert_args_equivalence(X, New).

info(_X) -> [].
info(_X, _Items) -> [].

%% The module of the exchange type named by x-delayed-type (already checked by validate/1).
type_module(#exchange{arguments = Args}) ->
    {ok, Mod} = lookup_delayed_type(Args),
    Mod.

lookup_delayed_type(Args) ->
    case rabbit_misc:table_lookup(Args, ?TYPE_ARG) of
        {longstr, <<"x-delayed-message">>} ->
            {error, "Invalid argument, 'x-delayed-type' can't be 'x-delayed-message'", []};
        {longstr, Type} ->
            case lookup_type_module(Type) of
                {ok, Mod} -> {ok, Mod};
                error     -> {error, "Invalid argument, 'x-delayed-type' '~s' "
                                     "is not a known exchange type", [Type]}
            end;
        _ ->
            {error, "Invalid argument, 'x-delayed-type' must be an existing exchange type", []}
    end.

lookup_type_module(Type) ->
    try binary_to_existing_atom(Type, utf8) of
        Atom -> case rabbit_registry:lookup_module(exchange, Atom) of
                    {ok, Mod} -> {ok, Mod};
                    _         -> error
                end
    catch error:badarg -> error
    end.

%% {delay, Ms, MessageToRouteLater} when the x-delay header is an integer > 0, else now.
%% The held copy has x-delay negated, so that routing it again later does not delay it again.
delay_of(Msg = #basic_message{content = Content0}) ->
    Content = #content{properties = Props = #'P_basic'{headers = Headers}} =
        rabbit_binary_parser:ensure_content_decoded(Content0),
    case Headers of
        undefined -> now;
        _ ->
            case rabbit_misc:table_lookup(Headers, ?DELAY_HEADER) of
                {Type, Ms} when is_integer(Ms), Ms > 0 ->
                    NewType = case lists:member(Type, [byte, short, signedint, long]) of
                                  true  -> Type;
                                  false -> long
                              end,
                    Headers1 = lists:keystore(?DELAY_HEADER, 1, Headers,
                                              {?DELAY_HEADER, NewType, -Ms}),
                    Content1 = Content#content{properties = Props#'P_basic'{headers = Headers1},
                                               properties_bin = none},
                    {delay, Ms, Msg#basic_message{content = Content1}};
                _ ->
                    now
            end
    end.

%%----------------------------------------------------------------------------
%% Timer process: holds messages in timers and publishes them when due.

start_link() ->
    gen_server:start_link({local, ?MODULE}, ?MODULE, [], []).

%% Number of messages held right now (for checks: rabbitmqctl eval).
pending() ->
    gen_server:call(?MODULE, pending).

init([]) ->
    {ok, #{pending => 0}}.

handle_call(pending, _From, State = #{pending := N}) ->
    {reply, N, State};
handle_call(_Req, _From, State) ->
    {reply, {error, unknown_request}, State}.

handle_cast({hold, XName, Ms, Msg}, State = #{pending := N}) ->
    arm(Ms, XName, Msg),
    {noreply, State#{pending := N + 1}};
handle_cast(_Msg, State) ->
    {noreply, State}.

handle_info({due, 0, XName, Msg}, State = #{pending := N}) ->
    release(XName, Msg),
    {noreply, State#{pending := N - 1}};
handle_info({due, Left, XName, Msg}, State) ->
    arm(Left, XName, Msg),
    {noreply, State};
handle_info(_Info, State) ->
    {noreply, State}.

terminate(_Reason, _State) -> ok.

code_change(_OldVsn, State, _Extra) -> {ok, State}.

arm(Ms, XName, Msg) ->
    Now = min(Ms, ?MAX_TIMER),
    erlang:send_after(Now, self(), {due, Ms - Now, XName, Msg}).

%% Routes the message through its exchange again (its x-delay is now =< 0, so it goes straight
%% to the x-delayed-type routing) and delivers it to the queues found. A message whose exchange
%% was deleted meanwhile is dropped.
release(XName, Msg) ->
    Result = try rabbit_basic:publish(rabbit_basic:delivery(false, false, Msg, undefined))
             catch Class:Reason -> {Class, Reason}
             end,
    case Result of
        ok -> ok;
        _  -> logger:warning("x-delayed-message: dropped a delayed message for ~ts: ~p",
                             [rabbit_misc:rs(XName), Result])
    end.
