// Stand-in for the maker's library of package com.doctoruser.api.pojo.base.bo.services, written from this project's callers.
package com.doctoruser.api.pojo.base.bo.services;

/**
 * Base of the service business objects; carries no members of its own here.
 */
public class BaseServiceBo {
}
