// Part of the replacement of the app's server (stubs/server), which can't be had here.
package server;

import graphql.schema.idl.RuntimeWiring;

/**
 * One part of the app's replacement server: adds the data fetchers of the operations its schema file
 * (server/schema/*.graphqls) declares.
 */
public interface Area {

    void wire(RuntimeWiring.Builder wiring, Store store);
}
