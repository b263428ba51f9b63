-- Stand-in for the vendor's chat server: Debian's prosody, started by the tests (stubs/server/chat/ChatServerStandIn)
-- on a loopback address with this file. @DOMAIN@ (the chat IP the host config hands out), @C2S_PORT@,
-- @COMPONENT_PORT@, @SECRET@, @DATA@ (a folder under target/) and @PLUGINS@ (this folder) are filled in before it starts.
run_as_root = true
data_path = "@DATA@"
pidfile = "@DATA@/prosody.pid"
log = { { levels = { min = "info" }, to = "file", filename = "@DATA@/prosody.log" } }

plugin_paths = { "@PLUGINS@" }
modules_enabled = { "roster", "saslauth", "disco", "carbons", "ping", "register", "presence", "message", "iq",
	"legacy_error_codes" }
modules_disabled = { "s2s", "tls", "offline", "posix" }

-- clients connect here, without TLS, and log in with plain SASL
interfaces = { "@DOMAIN@" }
c2s_ports = { @C2S_PORT@ }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"

-- in-band registration: a new account registers itself (XEP-0077)
allow_registration = true
min_seconds_between_registrations = 0
registration_throttle_max = 0

-- the vendor services (workgroup, tag, robot) connect as one external component (XEP-0114)
component_ports = { @COMPONENT_PORT@ }
component_interfaces = { "@DOMAIN@" }
s2s_ports = { }

VirtualHost "@DOMAIN@"

Component "conference.@DOMAIN@" "muc"
    restrict_room_creation = false
    muc_room_locking = false

Component "workgroup.@DOMAIN@"
    component_secret = "@SECRET@"
Component "tag.@DOMAIN@"
    component_secret = "@SECRET@"
Component "robot.@DOMAIN@"
    component_secret = "@SECRET@"
