package org.weldania.lib.utils.pojo;

/**
 * A member of a chat group, as listed by the group members API. No screen reads its fields yet,
 * so none are mapped.
 */
public class CSGroupMember {
}
