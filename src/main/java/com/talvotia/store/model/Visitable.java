/*
 * Lets a model object report an int type code through a TypeFactory.
 */
package com.talvotia.store.model;

import com.talvotia.store.type.TypeFactory;

public interface Visitable {
    public int type(TypeFactory typeFactory);
}
