/*
 * Plain record of one region entry with names, coordinates, a parent id and a level, all as public
 * fields.
 */
package com.talvotia.store.entity;

public class Ssq {
    public Long id;
    public Object areaCode;
    public Object zipCode;
    public String areaName;
    public String shortName;
    public Double lng;
    public Object pinyin;
    public Object position;
    public Double lat;
    public Integer parentId;
    public Integer level;
    public Object sort;

}
