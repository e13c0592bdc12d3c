%% Stand-in for RabbitMQ's delayed-message exchange type (x-delayed-message), written for this project; built and enabled by scripts/services.sh.
{application, rabbitmq_delayed_exchange, [
    {description, "Stand-in x-delayed-message exchange type (in-memory delays)"},
    {vsn, "0.1.0"},
    {modules, [rabbit_delayed_exchange_app, rabbit_exchange_type_delayed]},
    {registered, [rabbit_delayed_exchange_app, rabbit_exchange_type_delayed]},
    {applications, [kernel, stdlib, rabbit_common, rabbit]},
    {mod, {rabbit_delayed_exchange_app, []}},
    {env, []}
]}.
