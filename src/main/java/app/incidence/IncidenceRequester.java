/*
 * Sends the incidence form values and reports back to the IncidenceView given through setView.
 */
package app.incidence;

public interface IncidenceRequester {
  void sendRequest(String startDate, String endDate, String typeIncidence, String description);

  void setView(IncidenceView view);
}
