/*
 * Exception whose message joins the missing permission's name and its consequence.
 */
package com.base.framework.datasources.impl

class MissingPermissionException(permission: String, consequence: String) :
    Exception("$permission is missing : $consequence")
