package server;

import graphql.schema.idl.RuntimeWiring;

/**
 * The npk operations of the app's replacement server.
 */
public class NpkArea implements Area {

    @Override
    public void wire(RuntimeWiring.Builder wiring, Store store) {
    }
}
