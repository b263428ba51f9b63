-- Stand-in detail of the vendor's chat server: its error replies to clients carry the legacy numeric
-- code (conflict -> 409 ...) and no text, which the chat SDK compares against ("conflict(409)").
local filters = require "util.filters";

local codes = {
	["bad-request"] = "400", ["not-authorized"] = "401", ["forbidden"] = "403", ["item-not-found"] = "404",
	["not-allowed"] = "405", ["not-acceptable"] = "406", ["conflict"] = "409", ["internal-server-error"] = "500",
	["feature-not-implemented"] = "501", ["service-unavailable"] = "503",
};

local function legacy(stanza)
	if stanza.attr and stanza.attr.type == "error" and stanza.name ~= "stream:error" then
		local err = stanza:get_child("error");
		if err and not err.attr.code then
			for child in err:childtags(nil, "urn:ietf:params:xml:ns:xmpp-stanzas") do
				if codes[child.name] then
					err.attr.code = codes[child.name];
				end
			end
			err:maptags(function (tag)
				if tag.name == "text" then return nil; end
				return tag;
			end);
		end
	end
	return stanza;
end

local function add_filter(session)
	filters.add_filter(session, "stanzas/out", legacy);
end

filters.add_filter_hook(add_filter);

function module.unload()
	filters.remove_filter_hook(add_filter);
end
