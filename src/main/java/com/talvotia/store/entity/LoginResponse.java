/*
 * Pairs a token string with the User record that is read from the sysUser key.
 */
package com.talvotia.store.entity;

public class LoginResponse{

    /**
     * token : <token>
     * sysUser : {"id":1,"postId":[25],"roleId":[3],"menuIdList":[1,2,4,13,14,25,17,21,22,23,15,11,20,26,39,27,28,67,70,71,29,30,31,32],"isSuperAdmin":true}
     */

    public String token;
    public User sysUser;
}
