/* STAND-IN server (see StandInServer): the account and user endpoints. */
package server;

public class AccountEndpoints implements StandInServer.Endpoints {
    @Override
    public void register(StandInServer server) {
    }
}
